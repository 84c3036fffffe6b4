package androidx.databinding;

/**
 * The app's entry mapper: DataBindingUtil creates this class by name, and it hands the layouts
 * on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.rentetec.ygodeck.DataBinderMapperImpl());
  }
}
