// A case of HomeFragmentTest (cn.galtator.cloudphone.home), parked: it passes with HomeFragmentTest alone but not after
// the tests that change Phone 3 in the shared stand-in backend. Put it back into HomeFragmentTest when that is settled.
    @Test
    fun anOffPhonePickedInBatchModeGetsAScheduledPowerOn() {
        start()
        tap(b.closeButton)
        tap(AppStart.find(row("Phone 3"), "Phone 3")!!)
        tap(b.statusText)
        // The sheet's last section ("More") holds the power-on of phones that are off; it lies below the fold.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 6000)
        val powerOn = mutableListOf<View>()
        fun collect(v: View) { if (v is android.widget.TextView && v.text.toString() == app().getString(R.string.X4)) powerOn += v
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } } }
        collect(sheet)
        tap(powerOn.last())
        tap(app().getString(R.string.b5))
        val seen = backend.calls().size
        tap(app().getString(R.string.confirm))
        assertTrue(calls(seen).single { it.contains("/order/timingPadOn") }.contains("AC22001004"))
        backend.settle()
    }

