/*
 * Pairs a value with a converter whose result is computed once on first use and then reused.
 */
package cn.galtator.cloudphone.create

open class ConvertedValue<T, U>(
    val value: T,
    private val converter: Converter<U>
): Converter<U> {

    fun matches(o: U) = converted != null && converted == o

    val converted: U by lazy {
        converter.execute()
    }

    override fun execute(): U {
        return converted
    }

}
