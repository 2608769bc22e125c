// Stand-in for the data-binding compiler's generated app mapper (androidx.databinding.DataBinderMapperImpl), which DataBindingUtil loads.
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app module's mapper, which brings in the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app module's mapper (com.kuaishou.merchantshop.DataBinderMapperImpl) is not built yet;
        // the module mappers it collects are added here as they build.
        addMapper(new com.kuaishou.biz_account.DataBinderMapperImpl());
        addMapper(new com.kuaishou.biz_profile.DataBinderMapperImpl());
        addMapper(new app.binding.DataBinderMapperImpl());
    }
}
