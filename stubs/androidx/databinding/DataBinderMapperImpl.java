/*
 * Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the Android build
 * generates (data-binding runtime, not served by the registry): merges the components' mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.nornezo.am.dorrolor.components.DataBinderMapperImpl());
    }
}
