package b;

public final class HashUtil {

    // 计算组合哈希值
    public static int combineHash(long seed, int initialValue, int multiplier) {
        // 使用 Long.hashCode 获取 seed 的哈希值，并与 initialValue 相加，结果与 multiplier 相乘
        return (Long.hashCode(seed) + initialValue) * multiplier;
    }

}
