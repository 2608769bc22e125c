// Stand-in for the data-binding compiler's generated app mapper (androidx.databinding.DataBinderMapperImpl), which DataBindingUtil loads.
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app module's mapper, which brings in the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app module's mapper; it brings in the mappers of the modules it depends on.
        addMapper(new com.kuaishou.merchantshop.DataBinderMapperImpl());
        // The profile information page's binding, which no module mapper holds.
        addMapper(new app.binding.DataBinderMapperImpl());
    }
}
