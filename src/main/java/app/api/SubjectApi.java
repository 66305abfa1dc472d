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
        return getService().getSubjectText(id);
    }

    public final Flowable<ResultInfo<ExamInfoWrapper>> getExamInfo(String id) {
        return getService().getExamIndex(id);
    }

    public final Flowable<ResultInfo<List<SubjectNoteInfo>>> getSubjectNotes(String kid, int topicId, int pageSize) {
        return getService().getNotesList(kid, topicId, pageSize);
    }

    public final Flowable<ResultInfo<String>> getSubjectProgress(Integer kid, Integer topicId) {
        return getService().getSubjectProgress(kid, topicId);
    }

    public final Flowable<ResultInfo<SubjectDetailIndexInfo>> getSubjectDetail(String subjectId) {
        return getService().getTopicIndex(subjectId);
    }

    public final Flowable<ResultInfo<SubjectErrorInfoWrapper>> getSubjectErrors(String chapterId, Integer flag) {
        return getService().getWrongIndex(chapterId, flag);
    }

    public final Flowable<ResultInfo<List<SubjectExerciseInfo>>> getSubjectExercises(String kid, String topssid) {
        return getService().getTagsList(kid, topssid);
    }

    public final Flowable<ResultInfo<List<SubjectExerciseInfo>>> getExerciseList(String olid) {
        return getService().getTagsIndex(olid);
    }

    public final Flowable<ResultInfo<List<SubjectRecordInfo>>> getSubjectRecords(String kid,
                                                                            Integer flag,
                                                                            int pageNo,
                                                                            int pageSize) {
        return getService().getTopicLog(kid, flag, pageNo, pageSize);
    }

    public final Flowable<ResultInfo<List<SubjectTestInfo>>> getSubjectTests(String kid,
                                                                        Integer topicId,
                                                                        int pageNo,
                                                                        int pageSize) {
        return getService().getExamList(kid, topicId, pageNo, pageSize);
    }

    public final Flowable<ResultInfo<String>> submitSubject(Integer kid,
                                                       String answerTextId,
                                                       String answer,
                                                       String imgAddress,
                                                       Integer topbkid) {
        return getService().reportLog(kid, answerTextId, answer, imgAddress, topbkid);
    }

    public final Flowable<ResultInfo<SubjectDetailIndexInfo>> getSubjectDetailById(String ttype, Long topicId) {
        return getService().updateStudy(ttype, topicId);
    }
}
