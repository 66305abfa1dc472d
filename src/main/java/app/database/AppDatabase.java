/*
 * Room database exposing one DAO for cached news and one for subjects.
 */
package app.database;

import androidx.room.RoomDatabase;

import app.database.dao.NewsDao;
import app.database.dao.SubjectDao;

/**
 * 本地缓存：新闻和科目
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract NewsDao newsDao();

    public abstract SubjectDao subjectDao();
}
