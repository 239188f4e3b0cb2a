package pers.pslilysm.sdk_library.base;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment 工厂，用于创建 Fragment
 */
public interface FragmentFactory<T extends Fragment> {

    /**
     * 创建 Fragment
     *
     * @param clazz Fragment 类
     * @return Fragment 对象
     */
    T create(@NotNull Class<T> clazz);

}
