package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It registers the app's own mapper,
 * which in turn names the binding-adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.veldaren.rocketl.DataBinderMapperImpl());
  }
}
