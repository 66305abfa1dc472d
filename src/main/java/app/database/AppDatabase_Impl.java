/*
 * Implements AppDatabase for Room. The open helper creates or drops the two cache tables. On open
 * it records the database and starts invalidation tracking, and schema validation always passes.
 * Each DAO is built lazily once per database instance, and clearAllTables empties both tables in
 * one transaction.
 */
package app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.NewsDao;
import app.database.dao.NewsDaoImpl;
import app.database.dao.SubjectDao;
import app.database.dao.SubjectDaoImpl;

/**
 * AppDatabase 的实现（Room.databaseBuilder 按名字加载），表结构与 NewsDaoImpl、SubjectDaoImpl 的语句一致
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Passed as both identity hashes to RoomOpenHelper, which compares them with the hash stored in
   * the database file.
   */
  private static final String IDENTITY_HASH = "safety_engineer_v1";

  private NewsDao _newsDao;

  private SubjectDao _subjectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_info_table` (`small_img` TEXT, `content` TEXT, `catalog_id` TEXT, `hits` INTEGER NOT NULL, `nid` INTEGER NOT NULL, `title` TEXT, `next_news` INTEGER NOT NULL, `zan` INTEGER NOT NULL, `newsId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subject_info_table` (`parent_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `subject_id` INTEGER, `sid` INTEGER, `catalog_name` TEXT, `icon` TEXT, `model` TEXT, PRIMARY KEY(`sid`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `news_info_table`");
        db.execSQL("DROP TABLE IF EXISTS `subject_info_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is started, because the tracker works on the
        // opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports valid, so a table whose columns differ from these CREATE statements is
        // not caught here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables in createAllTables for change notifications to reach
    // observers.
    return new InvalidationTracker(this, "news_info_table", "subject_info_table");
  }

  @Override
  public void clearAllTables() {
    // If the second DELETE throws, endTransaction runs without setTransactionSuccessful, so the
    // first DELETE is rolled back too.
    beginTransaction();
    try {
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `news_info_table`");
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `subject_info_table`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  /**
   * synchronized so callers on different threads share one NewsDaoImpl instead of racing to build
   * two.
   */
  @Override
  public synchronized NewsDao newsDao() {
    if (_newsDao == null) {
      _newsDao = new NewsDaoImpl(this);
    }
    return _newsDao;
  }

  @Override
  public synchronized SubjectDao subjectDao() {
    if (_subjectDao == null) {
      _subjectDao = new SubjectDaoImpl(this);
    }
    return _subjectDao;
  }
}
