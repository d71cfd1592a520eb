package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It adds this app's mapper by class name, the way a
 * feature module's mapper is added: the mapper is loaded on the first layout no other mapper knows,
 * and it adds the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("xyz.evvario.wallet");
  }
}
