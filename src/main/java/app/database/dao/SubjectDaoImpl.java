/*
 * Keeps SubjectInfo rows in subject_info_table for Room: a suspending insert, a suspending lookup
 * by subject_id, and an observable list of all rows. All three share the RoomDatabase __db, and
 * every insert reuses the adapter built in the constructor inside a write transaction.
 * getAllSubjects wraps its query in LiveData from the database's invalidation tracker, so the list
 * is queried again when the tracker reports the table changed while the LiveData is active.
 * findSubjectById reads only once through a coroutine, and both readers map columns by name with
 * the same null handling for subject_id and sid.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import yc.com.safetyEngineer.model.bean.SubjectInfo;

@SuppressWarnings("unchecked")
public final class SubjectDaoImpl implements SubjectDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by every insertSubject call.
   */
  private final EntityInsertionAdapter<SubjectInfo> __insertionAdapterOfSubjectInfo;

  public SubjectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubjectInfo = new EntityInsertionAdapter<SubjectInfo>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, unlike the news insert, so each value, including a null
        // subject_id or sid, is stored exactly as bound; OR ABORT turns a constraint clash into an
        // exception.
        return "INSERT OR ABORT INTO `subject_info_table` (`parent_id`,`sort`,`subject_id`,`sid`,`catalog_name`,`icon`,`model`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectInfo value) {
        // parent_id and sort are bound without a null check, while columns 3 to 7 each get
        // bindNull when their getter returns null.
        stmt.bindLong(1, value.getParent_id());
        stmt.bindLong(2, value.getSort());
        // subject_id takes its value from getId(); findSubjectById and the ORDER BY in
        // getAllSubjects both use this column.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getSid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSid());
        }
        if (value.getCatalogname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCatalogname());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
      }
    };
    // The delete, update and delete-all statements are built but never kept.
    new EntityDeletionOrUpdateAdapter<SubjectInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subject_info_table` WHERE `sid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectInfo value) {
        if (value.getSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSid());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<SubjectInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `subject_info_table` SET `parent_id` = ?,`sort` = ?,`subject_id` = ?,`sid` = ?,`catalog_name` = ?,`icon` = ?,`model` = ? WHERE `sid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubjectInfo value) {
        stmt.bindLong(1, value.getParent_id());
        stmt.bindLong(2, value.getSort());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getSid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSid());
        }
        if (value.getCatalogname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCatalogname());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        if (value.getSid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSid());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subject_info_table";
        return _query;
      }
    };
  }

  /**
   * A throwing insert skips setTransactionSuccessful, so endTransaction rolls the write back and
   * the exception reaches the calling coroutine, the same pattern as insertNews.
   */
  @Override
  public Object insertSubject(final SubjectInfo subject, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubjectInfo.insert(subject);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData instead of suspending: the query is built once, and the tracker runs call()
   * again whenever subject_info_table is invalidated while the LiveData is active. Rows come back
   * ordered by subject_id, and an empty table gives an empty list, never null.
   */
  @Override
  public LiveData<List<SubjectInfo>> getAllSubjects() {
    final String _sql = "SELECT * FROM subject_info_table order by subject_id";
    // Zero argument slots; this one statement is reused by every re-run of call(), so it cannot be
    // released after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the tracker watches for changes; false means each re-run happens
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"subject_info_table"}, false, new Callable<List<SubjectInfo>>() {
      @Override
      public List<SubjectInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfCatalogname = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          // Presized to the row count; moveToNext starts before the first row, so the loop visits
          // every row exactly once and none when the cursor is empty.
          final List<SubjectInfo> _result = new ArrayList<SubjectInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubjectInfo _item;
            final Integer _tmpId;
            // subject_id and sid are nullable, so isNull is checked first and a SQL NULL becomes a
            // Java null instead of being read with getInt or getLong.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getLong(_cursorIndexOfSid);
            }
            final String _tmpCatalogname;
            _tmpCatalogname = _cursor.getString(_cursorIndexOfCatalogname);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            // Values go into the constructor in the order subject_id, sid, catalog_name, icon,
            // model; parent_id and sort are not constructor arguments and are applied through
            // setters afterwards.
            _item = new SubjectInfo(_tmpId,_tmpSid,_tmpCatalogname,_tmpIcon,_tmpModel);
            _item.setParent_id(_cursor.getInt(_cursorIndexOfParentId));
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for the next re-run.
          _cursor.close();
        }
      }

      // Releases the pooled statement when this Callable is garbage-collected, since no single
      // call() marks the end of the statement's use.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a row whose subject_id equals id, the value bound from getId() at insert. No match
   * yields null, and a null id binds SQL NULL, where subject_id=NULL never matches, so it yields
   * null too.
   */
  @Override
  public Object findSubjectById(Integer id, Continuation<? super SubjectInfo> continuation) {
    final String _sql = "SELECT * from subject_info_table where subject_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Reads once, outside a transaction, and completes the continuation with the mapped row or
    // null.
    return CoroutinesRoom.execute(__db, false, new Callable<SubjectInfo>() {
      @Override
      public SubjectInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_id");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfCatalogname = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final SubjectInfo _result;
          // Only the first row is mapped; with no ORDER BY, which row wins when subject_id repeats
          // is not fixed.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getLong(_cursorIndexOfSid);
            }
            final String _tmpCatalogname;
            _tmpCatalogname = _cursor.getString(_cursorIndexOfCatalogname);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _result = new SubjectInfo(_tmpId,_tmpSid,_tmpCatalogname,_tmpIcon,_tmpModel);
            _result.setParent_id(_cursor.getInt(_cursorIndexOfParentId));
            _result.setSort(_cursor.getInt(_cursorIndexOfSort));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement serves this one query only, so unlike in getAllSubjects it is released
          // here together with the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
