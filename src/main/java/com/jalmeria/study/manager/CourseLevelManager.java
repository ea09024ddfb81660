/*
 * Wraps the CourseLevel greenDAO table behind a lazily created singleton that takes its DAO from
 * the application's DaoSession. Inserts, updates and deletes pass straight through. queryAll
 * returns every row, and getDictLabel2 turns a numeric dict value into its stored label.
 */
package com.jalmeria.study.manager;

import com.daldalia.study.greendao.gen.CourseLevelDao;
import com.daldalia.study.greendao.gen.DaoSession;
import com.jalmeria.study.A25175AppApplication;
import com.jalmeria.study.a25175Bean.CourseLevel;

import java.util.ArrayList;
import java.util.List;

public class CourseLevelManager {
    private static CourseLevelManager instance;
    CourseLevelDao courseLevelDao;
    DaoSession daoSession;
    private CourseLevelManager(){
        courseLevelDao = A25175AppApplication.getInstance().getDaoSession().getCourseLevelDao();
        daoSession = A25175AppApplication.getInstance().getDaoSession();
    }
    public static CourseLevelManager getInstance(){
        if (instance == null){
            synchronized (CourseLevelManager.class){
                // Checked again inside the lock so two threads that both saw null build only one
                // instance.
                if (instance==null){
                    instance = new CourseLevelManager();
                }
            }
        }
        return instance;
    }

    public void insert(CourseLevel bean){
        courseLevelDao.insert(bean);
    }


    public void deleteAll(){
        courseLevelDao.deleteAll();
    }

    public void deleteByKey(long id) {
        courseLevelDao.deleteByKey(id);
    }

    public List<CourseLevel> queryAll() {
        List<CourseLevel> localPracticeBeans = courseLevelDao.queryBuilder().list();
        // Callers get an empty list rather than null.
        if (localPracticeBeans==null){
            return new ArrayList<>();
        }
        return localPracticeBeans;
    }
    public String getDictLabel2(int dictValue) {
        // Clears the DAO's identity cache so the query returns entities freshly read from the
        // database instead of cached objects.
        courseLevelDao.detachAll();
        String dictLabel = "";
        List<CourseLevel> levels = courseLevelDao.queryBuilder().where(CourseLevelDao.Properties.DictValue.eq(dictValue)).build().list();
        if (levels != null && !levels.isEmpty()) {
            // When several rows share a dict value, only the first one is used.
            dictLabel  = levels.get(0).getDictLabel();
        }
        // Returns "" when no row matches, and the number as text when a row matches but its label
        // is null: value 3 gives "3".
        if (dictLabel==null) {
            dictLabel = dictValue + "";
        }
        return dictLabel;
    }



    public void update(CourseLevel regionBean){
        courseLevelDao.update(regionBean);
    }
}
