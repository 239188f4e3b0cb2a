package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it merges the app's own mapper, whose
 * collectDependencies adds the mappers of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galtator.DataBinderMapperImpl());
  }
}
