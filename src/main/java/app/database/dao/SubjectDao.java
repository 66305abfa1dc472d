/*
 * Room data-access interface for subject_info_table, offering a live list of all subjects plus
 * suspend lookup by subject_id and insert.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import yc.com.safetyEngineer.model.bean.SubjectInfo;

@Dao
public interface SubjectDao {

    /**
     * Returning LiveData lets observers get a fresh list whenever the table changes, sorted by
     * subject_id in ascending order.
     */
    @Query("SELECT * FROM subject_info_table order by subject_id")
    LiveData<List<SubjectInfo>> getAllSubjects();

    @Query("SELECT * from subject_info_table where subject_id=:subject_id")
    Object findSubjectById(Integer subject_id, Continuation<? super SubjectInfo> continuation);

    /**
     * ABORT makes inserting a row with a clashing key fail rather than replace it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertSubject(SubjectInfo subjectInfo, Continuation<? super Unit> continuation);
}
