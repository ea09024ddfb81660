/*
 * Lazily created singleton giving insert, update, delete and query access to the LocalPracticeBean
 * greenDAO table through the DAO from the application's DaoSession. Each method passes straight
 * through to the DAO.
 */
package com.jalmeria.study.manager;

import com.daldalia.study.greendao.gen.DaoSession;
import com.daldalia.study.greendao.gen.LocalPracticeBeanDao;
import com.jalmeria.study.A25175AppApplication;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;

import java.util.ArrayList;
import java.util.List;

public class LocalPracticeManager {
    private static LocalPracticeManager instance;
    LocalPracticeBeanDao localPracticeBeanDao;
    DaoSession daoSession;
    private LocalPracticeManager(){
        localPracticeBeanDao = A25175AppApplication.getInstance().getDaoSession().getLocalPracticeBeanDao();
        daoSession = A25175AppApplication.getInstance().getDaoSession();
    }
    public static LocalPracticeManager getInstance(){
        if (instance == null){
            synchronized (LocalPracticeManager.class){
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (instance==null){
                    instance = new LocalPracticeManager();
                }
            }
        }
        return instance;
    }

    public void insert(LocalPracticeBean bean){
        localPracticeBeanDao.insert(bean);
    }


    public void deleteAll(){
        localPracticeBeanDao.deleteAll();
    }

    /**
     * Removes the row whose primary key equals id.
     */
    public void deleteByKey(long id) {
        localPracticeBeanDao.deleteByKey(id);
    }

    public List<LocalPracticeBean> queryAll() {
        // A query with no conditions returns every stored row; a null result becomes an empty
        // list.
        List<LocalPracticeBean> localPracticeBeans = localPracticeBeanDao.queryBuilder().list();
        if (localPracticeBeans==null){
            return new ArrayList<>();
        }
        return localPracticeBeans;
    }



    public void update(LocalPracticeBean regionBean){
        localPracticeBeanDao.update(regionBean);
    }
}
