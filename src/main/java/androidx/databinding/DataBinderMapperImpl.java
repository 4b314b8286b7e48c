package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: it merges the app's layout mapper (which also brings
 * in the databinding-adapters mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Loaded by name on the first lookup, so this class compiles with or without the app's
    // mapper in the same build.
    addMapper("com.aldator.fund.DataBinderMapperImpl");
  }
}
