package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.evvario.wallet.R;

/**
 * A View Binding class for the Custom Item File Mlh layout.
 */
public final class CustomItemFileMlhBinding implements ViewBinding {
  /**
   * The root view of the Custom Item File Mlh layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Checkbox view for choosing the file item.
   */
  @NonNull
  public final CheckBox checkboxItemFileChoose;

  /**
   * The ImageView for the enter icon of the file item.
   */
  @NonNull
  public final ImageView imgvItemFileEnter;

  /**
   * The ImageView for the icon of the file item.
   */
  @NonNull
  public final ImageView imgvItemFileIco;

  /**
   * The LinearLayout container for the file item.
   */
  @NonNull
  public final LinearLayout linlItemFileContainer;

  /**
   * The TextView for the detail of the file item.
   */
  @NonNull
  public final TextView tvItemFileDetail;

  /**
   * The TextView for the name of the file item.
   */
  @NonNull
  public final TextView tvItemFileName;

  /**
   * Private constructor for the CustomItemFileMlhBinding class.
   *
   * @param rootView The root view of the Custom Item File Mlh layout.
   * @param checkboxItemFileChoose The Checkbox view for choosing the file item.
   * @param imgvItemFileEnter The ImageView for the enter icon of the file item.
   * @param imgvItemFileIco The ImageView for the icon of the file item.
   * @param linlItemFileContainer The LinearLayout container for the file item.
   * @param tvItemFileDetail The TextView for the detail of the file item.
   * @param tvItemFileName The TextView for the name of the file item.
   */
  private CustomItemFileMlhBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxItemFileChoose, @NonNull ImageView imgvItemFileEnter,
      @NonNull ImageView imgvItemFileIco, @NonNull LinearLayout linlItemFileContainer,
      @NonNull TextView tvItemFileDetail, @NonNull TextView tvItemFileName) {
    // All fields are final and set only here, so the bound views never change after binding.
    this.rootView = rootView;
    this.checkboxItemFileChoose = checkboxItemFileChoose;
    this.imgvItemFileEnter = imgvItemFileEnter;
    this.imgvItemFileIco = imgvItemFileIco;
    this.linlItemFileContainer = linlItemFileContainer;
    this.tvItemFileDetail = tvItemFileDetail;
    this.tvItemFileName = tvItemFileName;
  }

  /**
   * Inflates a new instance of the CustomItemFileMlhBinding class.
   *
   * @param inflater The LayoutInflater to use for inflating the layout.
   * @return A new instance of the CustomItemFileMlhBinding class.
   */
  @NonNull
  public static CustomItemFileMlhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the CustomItemFileMlhBinding class.
   *
   * @param inflater The LayoutInflater to use for inflating the layout.
   * @param parent The parent ViewGroup to attach the inflated layout to.
   * @param attachToParent Whether to attach the inflated layout to the parent ViewGroup.
   * @return A new instance of the CustomItemFileMlhBinding class.
   */
  @NonNull
  public static CustomItemFileMlhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; parent, which may be
    // null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.custom_item_file_mlh, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of the CustomItemFileMlhBinding class to the provided root view.
   *
   * @param rootView The root view of the Custom Item File Mlh layout.
   * @return A new instance of the CustomItemFileMlhBinding class.
   */
  @NonNull
  public static CustomItemFileMlhBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Six lookups run in field order and stop at the first miss. If tv_item_file_detail is
      // absent, the first four succeed, id holds tv_item_file_detail, and tv_item_file_name is
      // never searched.
      id = R.id.checkbox_item_file_choose;
      CheckBox checkboxItemFileChoose = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileChoose == null) {
        break missingId;
      }

      id = R.id.imgv_item_file_enter;
      ImageView imgvItemFileEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgvItemFileEnter == null) {
        break missingId;
      }

      id = R.id.imgv_item_file_ico;
      ImageView imgvItemFileIco = ViewBindings.findChildViewById(rootView, id);
      if (imgvItemFileIco == null) {
        break missingId;
      }

      id = R.id.linl_item_file_container;
      // The found view is cast to the declared type on assignment, so a view with this ID that is
      // not a LinearLayout throws ClassCastException rather than breaking out.
      LinearLayout linlItemFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (linlItemFileContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_file_detail;
      TextView tvItemFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFileDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_file_name;
      TextView tvItemFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFileName == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CustomItemFileMlhBinding((RelativeLayout) rootView, checkboxItemFileChoose,
          imgvItemFileEnter, imgvItemFileIco, linlItemFileContainer, tvItemFileDetail, tvItemFileName);
    }
    // Reached only through a break; a missing child throws NullPointerException naming its
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
