/*
 * Subject and exam requests. Each method forwards its arguments to one service method from the
 * inherited getService() and returns that Flowable with no mapping, retry or caching. Several
 * public names differ from the service methods behind them.
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.ExamInfoWrapper;
import yc.com.safetyEngineer.model.bean.SubjectDetailIndexInfo;
import yc.com.safetyEngineer.model.bean.SubjectErrorInfoWrapper;
import yc.com.safetyEngineer.model.bean.SubjectExerciseInfo;
import yc.com.safetyEngineer.model.bean.SubjectNoteInfo;
import yc.com.safetyEngineer.model.bean.SubjectRecordInfo;
import yc.com.safetyEngineer.model.bean.SubjectTestInfo;

public final class SubjectApi extends BaseApi {

    public final Flowable<ResultInfo<String>> getSubjectText(String id) {
        // Returns the text as a String inside ResultInfo, with no parsing here.
        return getService().getSubjectText(id);
    }

    public final Flowable<ResultInfo<ExamInfoWrapper>> getExamInfo(String id) {
        // Backed by getExamIndex, with the id forwarded unchanged.
        return getService().getExamIndex(id);
    }

    public final Flowable<ResultInfo<List<SubjectNoteInfo>>> getSubjectNotes(String catalogId, int page, int pageSize) {
        // The paged notes arguments are already in the service's order, so nothing is reordered.
        return getService().getNotesList(catalogId, page, pageSize);
    }

    public final Flowable<ResultInfo<String>> getPaperUrl(Integer type, Integer examId) {
        // type and examId are boxed Integers passed through without checks, and the reply is a
        // String.
        return getService().getPaperUrl(type, examId);
    }

    public final Flowable<ResultInfo<SubjectDetailIndexInfo>> getSubjectDetail(String subjectId) {
        // Subject detail comes from getTopicIndex, keyed by subjectId.
        return getService().getTopicIndex(subjectId);
    }

    public final Flowable<ResultInfo<SubjectErrorInfoWrapper>> getSubjectErrors(String catalogId, Integer logType) {
        return getService().getWrongIndex(catalogId, logType);
    }

    public final Flowable<ResultInfo<List<SubjectExerciseInfo>>> getSubjectExercises(String id, String catalogId) {
        // Narrows by id through getTagsList, whereas getExerciseList below uses getTagsIndex with
        // the catalog alone.
        return getService().getTagsList(id, catalogId);
    }

    public final Flowable<ResultInfo<List<SubjectExerciseInfo>>> getExerciseList(String catalogId) {
        return getService().getTagsIndex(catalogId);
    }

    public final Flowable<ResultInfo<List<SubjectRecordInfo>>> getSubjectRecords(String catalogId,
                                                                            Integer logType,
                                                                            int pageNo,
                                                                            int pageSize) {
        // The paged log query keeps the service's order: catalogId, logType, pageNo, pageSize.
        return getService().getTopicLog(catalogId, logType, pageNo, pageSize);
    }

    public final Flowable<ResultInfo<List<SubjectTestInfo>>> getSubjectTests(String catalogId,
                                                                        Integer type,
                                                                        int pageNo,
                                                                        int pageSize) {
        // Same shape as getSubjectRecords but backed by getExamList.
        return getService().getExamList(catalogId, type, pageNo, pageSize);
    }

    public final Flowable<ResultInfo<String>> submitSubject(Integer logType,
                                                       String catalogId,
                                                       String tagsId,
                                                       String examId,
                                                       Integer examType) {
        // Reports through reportLog with all five arguments in the declared order, and the reply
        // is only a String.
        return getService().reportLog(logType, catalogId, tagsId, examId, examType);
    }

    public final Flowable<ResultInfo<SubjectDetailIndexInfo>> updateStudy(String catalogId, Long studySec) {
        // studySec is a boxed Long passed as is, and the reply reuses the type that
        // getSubjectDetail returns.
        return getService().updateStudy(catalogId, studySec);
    }
}
