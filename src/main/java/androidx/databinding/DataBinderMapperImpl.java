package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges this app's mapper (which in turn adds the
 * base adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new xyz.evvario.wallet.DataBinderMapperImpl());
  }
}
