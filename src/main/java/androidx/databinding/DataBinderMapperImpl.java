package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this name: the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.albedor.android.mbanking.DataBinderMapperImpl());
    }
}
