/*
 * Room data-access interface for news_info_table. Each method takes a Continuation, so Kotlin
 * callers use it as a suspend function run from a coroutine.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import yc.com.safetyEngineer.model.bean.NewsInfo;

@Dao
public interface NewsDao {

    @Query("SELECT * from news_info_table where nid=:news_id")
    Object findNewsById(Integer news_id, Continuation<? super NewsInfo> continuation);

    /**
     * ABORT makes an insert that clashes with an existing key fail instead of overwriting the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertNews(NewsInfo newsInfo, Continuation<? super Unit> continuation);
}
