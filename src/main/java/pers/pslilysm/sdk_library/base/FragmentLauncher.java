package pers.pslilysm.sdk_library.base;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment 启动器，用于创建 Fragment 实例
 */
public interface FragmentLauncher {

    /**
     * 创建该启动器对应的 Fragment
     *
     * @param clazz Fragment class
     * @param param Fragment 参数
     * @param <T>   Fragment 泛型
     * @return Fragment 实例
     */
    @Nullable
    <T extends Fragment> T newFragment(@NotNull Class<? extends Fragment> clazz, @NotNull Object... param);

}
