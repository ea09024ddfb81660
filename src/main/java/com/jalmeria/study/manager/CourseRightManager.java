/*
 * Wraps the CourseRight greenDAO table behind a lazily created singleton using the DAO from the
 * application's DaoSession. Writes pass straight to the DAO. getDictLabel3 maps a numeric dict
 * value to the label stored for it.
 */
package com.jalmeria.study.manager;

import com.daldalia.study.greendao.gen.CourseRightDao;
import com.daldalia.study.greendao.gen.DaoSession;
import com.jalmeria.study.A25175AppApplication;
import com.jalmeria.study.a25175Bean.CourseRight;

import java.util.ArrayList;
import java.util.List;

public class CourseRightManager {
    private static CourseRightManager instance;
    CourseRightDao courseRightDao;
    DaoSession daoSession;
    private CourseRightManager(){
        courseRightDao = A25175AppApplication.getInstance().getDaoSession().getCourseRightDao();
        daoSession = A25175AppApplication.getInstance().getDaoSession();
    }
    public static CourseRightManager getInstance(){
        if (instance == null){
            synchronized (CourseRightManager.class){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance==null){
                    instance = new CourseRightManager();
                }
            }
        }
        return instance;
    }

    public void insert(CourseRight bean){
        courseRightDao.insert(bean);
    }


    public void deleteAll(){
        courseRightDao.deleteAll();
    }

    public void deleteByKey(long id) {
        courseRightDao.deleteByKey(id);
    }

    public List<CourseRight> queryAll() {
        List<CourseRight> localPracticeBeans = courseRightDao.queryBuilder().list();
        // An empty list is returned in place of null.
        if (localPracticeBeans==null){
            return new ArrayList<>();
        }
        return localPracticeBeans;
    }
    public String getDictLabel3(int dictValue) {
        // Detaching all cached entities makes the lookup reflect the database, not objects loaded
        // earlier.
        courseRightDao.detachAll();
        String dictLabel = "";
        List<CourseRight> rights = courseRightDao.queryBuilder().where(CourseRightDao.Properties.DictValue.eq(dictValue)).build().list();
        if (rights != null && !rights.isEmpty()) {
            // Takes the label of the first matching row only.
            dictLabel  = rights.get(0).getDictLabel();
        }
        // A matching row with a null label yields the value as text, so 7 gives "7"; with no match
        // the result stays "".
        if (dictLabel==null) {
            dictLabel = dictValue + "";
        }
        return dictLabel;
    }

    public void update(CourseRight regionBean){
        courseRightDao.update(regionBean);
    }
}
