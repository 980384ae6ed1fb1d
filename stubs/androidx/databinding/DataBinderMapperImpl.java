// Stand-in for the mapper the data-binding compiler generates in the app: DataBindingUtil builds it and
// it hands every layout on to the project's own mappers (the plug-in's, whose dependencies bring the
// library's and the base adapters').
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galdetix.android.bng.plugin.DataBinderMapperImpl());
    }
}
