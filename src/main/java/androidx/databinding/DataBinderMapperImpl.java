/*
 * Builds the merged mapper that data binding consults, registering the app's layout mapper once at
 * construction.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: it merges the app's layout mapper (which also brings
 * in the databinding-adapters mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.aldator.fund.DataBinderMapperImpl());
  }
}
