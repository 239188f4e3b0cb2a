/*
 * Orders strings naturally. splitParts breaks a name into digit runs (stored as Long when they
 * fit, otherwise as String) and non-digit runs. compareSortKeys compares those parts pair by pair
 * through comparePart, then by part count, then by id. sortNaturally and sortNaturallyInPlace
 * split each name once and then sort with that comparator. If sorting throws
 * IllegalArgumentException, both fall back to ordering by id alone. Text is compared with a
 * per-thread Collator.
 */
package cn.galtator.cloudphone.utils

import java.text.Collator
import java.util.Locale
import kotlin.math.min

/**
 * 自然排序工具：支持数字与文本混合类型的自然排序算法
 */
object NaturalSortUtils {

    /**
     * Each thread gets its own Collator, built here for Locale.CHINA.
     */
    val collatorHolder = object : ThreadLocal<Collator>() {
        override fun initialValue(): Collator {
            val c = Collator.getInstance(Locale.CHINA)
            // 最低排序强度：不区分大小写，也不区分重音符号
            c.strength = Collator.PRIMARY
            return c
        }
    }

    val collator: Collator
        get() = checkNotNull(collatorHolder.get())

    // 分割正则：匹配连续的数字串或连续的非数字串
    private val tokenRegex = "(\\d+)|(\\D+)".toRegex()

    // ---------------------------------------------------------
    // 内部数据结构
    // ---------------------------------------------------------

    /**
     * 排序包装类
     * @param parts 预计算的字段拆分结果 (List<Any>，元素可能是 String 或 Long)
     * @param equipmentId 原始 ID (处理名称相同的情况)
     * @param origin 原始对象
     */
    data class SortKey<T>(
        val parts: List<Any>,
        val equipmentId: Long,
        val origin: T
    )

    // ---------------------------------------------------------
    // 比较逻辑 (Compare Logic)
    // ---------------------------------------------------------

    /**
     * 比较两个原始字符串
     *
     */
    fun compare(s1: String?, s2: String?): Int {
        // A null becomes an empty string, which splits into no parts, so it sorts before any
        // non-empty name.
        val parts1 = splitParts(s1 ?: "")
        val parts2 = splitParts(s2 ?: "")

        // Both ids are 0, so identical part lists compare as 0.
        return compareSortKeys(
            SortKey(parts1, 0L, Unit),
            SortKey(parts2, 0L, Unit)
        )
    }

    /**
     * 比较两个拆分后的 SortKey
     */
    fun <T> compareSortKeys(k1: SortKey<T>, k2: SortKey<T>): Int {
        val minSize = min(k1.parts.size, k2.parts.size)

        // 1. 逐块比较 (Token by Token)
        for (i in 0 until minSize) {
            val p1 = k1.parts[i]
            val p2 = k2.parts[i]

            val res = comparePart(p1, p2)
            if (res != 0) {
                return res
            }
        }

        // 2. 如果公共部分都相等，比较长度 让 "abc" < "abc12"
        val lenDiff = k1.parts.size.compareTo(k2.parts.size)
        // A key that is a prefix of the other sorts first: "abc" has 1 part and "abc12" has 2, so
        // the result is -1. On a full tie the ids are compared in reverse, so the larger id comes
        // first.
        if (lenDiff != 0) return lenDiff

        // 3. 兜底策略：如果名字完全一样，用 ID 保证稳定性
        return k2.equipmentId.compareTo(k1.equipmentId)
    }

    private val alphaRegex = "^[A-Za-z]+$".toRegex()

    /**
     * 比较单个部分 (Long vs Long, String vs String, Mixed)
     */
    private fun comparePart(p1: Any, p2: Any): Int {
        // 情况 A: 两个都是数字 数字 vs 数字
        if (p1 is Long && p2 is Long) {
            return p1.compareTo(p2)
        }

        // 情况 B: 两个都是字符串 字符串 vs 字符串
        if (p1 is String && p2 is String) {
            // Trimming makes "a " and "a" compare as equal text.
            val s1 = p1.trim()
            val s2 = p2.trim()

            // A String part is all digits only when its digit run overflowed Long in splitParts. A
            // whitespace-only token trims to "", and all() on an empty string is true, so it also
            // counts as numeric here.
            val isNum1 = s1.all { it.isDigit() }
            val isNum2 = s2.all { it.isDigit() }
            // --- 场景1：纯数字字符串比较 ---
            if (isNum1 && isNum2) {
                return compareDigitStrings(s1, s2)
            }
            // --- 场景2：纯英文字母比较 ---
            // 条件：两个都是纯字母 (比如 PhoneA, PhoneB)
            val isAlpha1 = s1.matches(alphaRegex)
            val isAlpha2 = s2.matches(alphaRegex)
            // Letters-only parts compare case-insensitively by code point, so "PhoneA" sorts
            // before "phoneb".
            if (isAlpha1 && isAlpha2) {
                // 字符串 1
                val fs1 = s1.lowercase()
                // 字符串 2
                val fs2 = s2.lowercase()
                // 忽略大小写后按字典序比较
                return fs1.compareTo(fs2)
            }
            // --- 场景3：普通文本比较 ---
            // 使用中文 Locale 的 collator 比较 (不区分大小写)
            val coll = collator.compare(s1, s2)
            // At PRIMARY strength "a" and "A" tie, so the plain compareTo decides, and "A" sorts
            // first.
            if (coll == 0) {
                // 如果 collator 认为它们一样，再用普通的 compareTo 区分大小写
                return s1.compareTo(s2)
            }
            return coll

        }

        // 情况 C: 类型不同混合类型 数字 vs 字符
        // 字符串为纯数字时按数字串比较，否则按字典序比较

        if (p1 is Long && p2 is String) {
            val s = p2.trim()
            if (!s.all { it.isDigit() }) {
                // The untrimmed text is compared with the number's digits; 5L vs "abc" compares
                // "5" with "abc", so the number comes first.
                return p1.toString().compareTo(p2)
            }
            // Here the string is an oversized digit run, so it is longer; 123L vs a 20-digit
            // string gives 3 vs 20, which returns -1.
            return compareDigitStrings(p1.toString(), s)
        }
        if (p1 is String && p2 is Long) {
            val s = p1.trim()
            if (!s.all { it.isDigit() }) {
                return p1.compareTo(p2.toString())
            }
            return compareDigitStrings(s, p2.toString())
        }

        // 其他兜底情况
        return p1.toString().compareTo(p2.toString())
    }

    /**
     * 对两个纯数字字符串进行比较
     * 逻辑：先比较长度 -> 长度相同时比较字典序
     */
    private fun compareDigitStrings(s1: String, s2: String): Int {
        // 长度不同时，较短者排在前面
        if (s1.length != s2.length) {
            // 原始值len1
            val ss1 = s1.length
            // 原始值len2
            val ss2 = s2.length
            // The shorter run is the smaller number: "123" vs "45" compares lengths 3 and 2 and
            // returns 1.
            return ss1.compareTo(ss2)
        }
        // 最终兜底：字符串字典序
        // 因为 ASCII 中 '0'-'9' 是连续的，直接字符比较即可
        return s1.compareTo(s2)
    }

    // ---------------------------------------------------------
    // 解析核心逻辑 (Parsing Core)
    // ---------------------------------------------------------

    /**
     * 解析公共方法 (预计算核心)
     *
     */
    fun splitParts(s: String): List<Any> {
        val result = ArrayList<Any>(6)
        for (match in tokenRegex.findAll(s)) {
            val token = match.value
            if (token.isEmpty()) continue

            // 检查是否为数字片段 (首字符是数字)
            if (token[0].isDigit()) {
                // Runs too large for Long make toLongOrNull return null and stay as String;
                // "file10b" becomes ["file", 10L, "b"].
                val number = token.toLongOrNull()
                result.add(number ?: token)
            } else {
                result.add(token)
            }
        }
        return result
    }

    // ---------------------------------------------------------
    // 外部调用入口
    // ---------------------------------------------------------

    /**
     * 对列表进行自然排序
     * 内部 try-catch 兜底
     */
    fun <T> sortNaturally(
        list: List<T>,
        nameSelector: (T) -> String?,
        idSelector: (T) -> Long
    ): List<T> {
        // 1. 转换 原始数据 -> 包装后数据
        val sortKeys = list.map {
            // Names are split once per element rather than once per comparison.
            SortKey(
                parts = splitParts(nameSelector(it) ?: ""),
                equipmentId = idSelector(it),
                origin = it
            )
        }

        // 2. 执行排序
        val sorted = try {
            // 按自然排序规则比较
            sortKeys.sortedWith(Comparator { p1, p2 -> compareSortKeys(p1, p2) })
        } catch (e: IllegalArgumentException) {
            // 捕获 Comparison method violates its general contract !
            // 这种情况极其少见，但可以利用兜底策略保证程序不崩溃，而不是返回
            sortKeys.sortedWith(compareBy<SortKey<T>> { it.equipmentId })
        }

        // 3. 还原 包装后数据 -> 原始数据
        return sorted.map { it.origin }
    }

    /**
     * 原地排序
     *
     */
    fun <T> sortNaturallyInPlace(
        list: MutableList<T>,
        nameSelector: (T) -> String?,
        idSelector: (T) -> Long
    ) {
        // 预先拆分每个元素的名称并缓存
        val cache = HashMap<T, List<Any>>(list.size)
        // The cache is keyed by element equality, so equal elements share one entry.
        for (item in list) {
            cache[item] = splitParts(nameSelector(item) ?: "")
        }

        try {
            // Only the parts are cached; idSelector is called again on every comparison.
            list.sortWith { p1, p2 ->
                val sk1 = SortKey(cache[p1]!!, idSelector(p1), p1)
                val sk2 = SortKey(cache[p2]!!, idSelector(p2), p2)
                compareSortKeys(sk1, sk2)
            }
        } catch (e: IllegalArgumentException) {
            // This fallback sorts ids in ascending order, while the main comparator breaks ties
            // with the larger id first.
            list.sortWith(compareBy<T> { idSelector(it) })
        }
    }
}
