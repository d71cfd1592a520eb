package xyz.evvario.wallet;

/**
 * Ids of the binding variables and bindable properties used by this package's layouts.
 * The same ids appear in DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int summary = 1;

  public static final int viewModel = 2;
}
