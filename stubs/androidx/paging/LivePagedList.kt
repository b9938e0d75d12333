// Stand-in for paging-runtime-ktx 2.x's toLiveData (not served by any registry here): builds the
// LiveData<PagedList> with paging-runtime's LivePagedListBuilder, as that extension does.
package androidx.paging

import androidx.lifecycle.LiveData

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(pageSize: Int): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, pageSize).build()
