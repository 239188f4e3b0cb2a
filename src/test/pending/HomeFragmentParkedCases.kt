// Two cases of HomeFragmentTest (cn.galtator.cloudphone.home), parked: they pass with HomeFragmentTest alone but not after
// earlier tests (Phone 3's state in the shared stand-in backend; Home screens of earlier tests still subscribed). Put them back into HomeFragmentTest when that is settled.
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


    @Test
    fun aTappedPhoneOpensItsPlayerWhoseRestartShowsOnHome() {
        start()
        tap(AppStart.find(b.root, "Phone 1")!!)
        val started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(CvmElfActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val extra = started.getParcelableExtra<CvmElfActivity.InExtra>("_extra_")!!
        // Single play: no group list, so the player's ball works on the phone that was tapped.
        assertEquals("Phone 1" to null, extra.currPod!!.padName to extra.syncModeDataList)
        AppStart.nextActivity()
        AppStart.idle(1000)
        BallElf.current()!!.reboot()
        AppStart.idle(1000)
        assertEquals("Restarting", status("Phone 1"))
        GalnoLixEngine.stop()
        backend.settle()
    }

