/*
 * Stores and reads NewsInfo rows in news_info_table for Room through Kotlin suspend functions. The
 * constructor builds one insertion adapter over the shared RoomDatabase. insertNews reuses that
 * adapter inside a write transaction, binding nine NewsInfo values to the INSERT's placeholders.
 * findNewsById binds its argument into a pooled query and runs it through CoroutinesRoom outside a
 * transaction. It then maps at most the first returned row into a fresh NewsInfo, finding columns
 * by name so the column order of SELECT * does not matter.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import yc.com.safetyEngineer.model.bean.NewsInfo;

@SuppressWarnings("unchecked")
public final class NewsDaoImpl implements NewsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by every insertNews call; createQuery supplies its
   * SQL and bind fills the placeholders for each entity.
   */
  private final EntityInsertionAdapter<NewsInfo> __insertionAdapterOfNewsInfo;

  public NewsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsInfo = new EntityInsertionAdapter<NewsInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception instead of
        // replacing a row. The last placeholder goes through nullif, so a newsId of 0 is stored as
        // NULL while any other value is stored as given, for example 42 stays 42.
        return "INSERT OR ABORT INTO `news_info_table` (`small_img`,`content`,`catalog_id`,`hits`,`nid`,`title`,`next_news`,`zan`,`newsId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfo value) {
        // Placeholders are numbered from 1 in the column order of the INSERT; a null String value
        // is bound with bindNull so the column holds SQL NULL.
        if (value.getSmallimg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSmallimg());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getCatalog_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCatalog_id());
        }
        stmt.bindLong(4, value.getHits());
        // The nid column is filled from getId(), not from getNewsId(); findNewsById searches on
        // nid, so it matches this value.
        stmt.bindLong(5, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getNext_news());
        stmt.bindLong(8, value.getZan());
        stmt.bindLong(9, value.getNewsId());
      }
    };
    // The delete, update and delete-all statements are built but never kept.
    new EntityDeletionOrUpdateAdapter<NewsInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `news_info_table` WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfo value) {
        stmt.bindLong(1, value.getNewsId());
      }
    };
    new EntityDeletionOrUpdateAdapter<NewsInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `news_info_table` SET `small_img` = ?,`content` = ?,`catalog_id` = ?,`hits` = ?,`nid` = ?,`title` = ?,`next_news` = ?,`zan` = ?,`newsId` = ? WHERE `newsId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsInfo value) {
        if (value.getSmallimg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSmallimg());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getCatalog_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCatalog_id());
        }
        stmt.bindLong(4, value.getHits());
        stmt.bindLong(5, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getNext_news());
        stmt.bindLong(8, value.getZan());
        stmt.bindLong(9, value.getNewsId());
        stmt.bindLong(10, value.getNewsId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_info_table";
        return _query;
      }
    };
  }

  /**
   * Runs through CoroutinesRoom with the transaction flag set and resumes the continuation once
   * the row is written; the Object return type lets a suspend call hand back either the result or
   * the suspension marker.
   */
  @Override
  public Object insertNews(final NewsInfo news, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
        // block rolls the write back and the exception reaches the calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewsInfo.insert(news);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Matches rows whose nid equals the argument, which is the getId() value stored at insert, not
   * the newsId column. A null argument binds SQL NULL, and nid=NULL is never true, so that case
   * yields null just like an absent row.
   */
  @Override
  public Object findNewsById(Integer newsId, Continuation<? super NewsInfo> continuation) {
    final String _sql = "SELECT * from news_info_table where nid=?";
    // Acquired from Room's pool with one argument slot; the finally block inside call() releases
    // it once the single query has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (newsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, newsId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<NewsInfo>() {
      @Override
      public NewsInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSmallImg = CursorUtil.getColumnIndexOrThrow(_cursor, "small_img");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_id");
          final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextNews = CursorUtil.getColumnIndexOrThrow(_cursor, "next_news");
          final int _cursorIndexOfZan = CursorUtil.getColumnIndexOrThrow(_cursor, "zan");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final NewsInfo _result;
          // Only the first row is mapped; the query has no ORDER BY, so if several rows share an
          // nid, which one comes first is not fixed, and an empty cursor leaves the result null.
          if(_cursor.moveToFirst()) {
            _result = new NewsInfo();
            _result.setSmallimg(_cursor.getString(_cursorIndexOfSmallImg));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setCatalog_id(_cursor.getString(_cursorIndexOfCatalogId));
            _result.setHits(_cursor.getInt(_cursorIndexOfHits));
            _result.setId(_cursor.getInt(_cursorIndexOfNid));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setNext_news(_cursor.getInt(_cursorIndexOfNextNews));
            _result.setZan(_cursor.getInt(_cursorIndexOfZan));
            _result.setNewsId(_cursor.getLong(_cursorIndexOfNewsId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Done in finally so the cursor and the pooled statement are both given back even when
          // mapping throws; the statement is not used again after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
