package cn.galtator.cloudphone.pay

/**
 * A sealed set, so a when over PayState can be exhaustive without else.
 */
sealed class PayState {
    object Bravo : PayState()
    object Charlie : PayState()
    object Delta : PayState()
    object Echo : PayState()
    /**
     * This is the only state with a payload, and value may be null. Plain class: compare with
     * `is`, not equality.
     */
    class Foxtrot(val value: String?) : PayState()
    object Golf : PayState()
    object Hotel : PayState()
    object India : PayState()
    object Juliett : PayState()
    object Kilo : PayState()
    object Lima : PayState()
    object Mike : PayState()
    object November : PayState()
    object Oscar : PayState()
    object Papa : PayState()
    object Quebec : PayState()
    object Romeo : PayState()
    object Sierra : PayState()
    object Tango : PayState()
    object Uniform : PayState()
    object Victor : PayState()
    object Whiskey : PayState()
    object Xray : PayState()
    object Yankee : PayState()
}
