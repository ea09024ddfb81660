/*
 * Builds one DAO per entity for a single session. For each DAO class it clones the master's
 * config, gives the clone its own identity scope of the requested type, and creates the DAO with
 * this session. It then registers each DAO under its entity class so the generic session methods
 * reach the right one. The getters return these DAO instances, which live as long as the session.
 */
package com.daldalia.study.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.jalmeria.study.a25175Bean.CourseLevel;
import com.jalmeria.study.a25175Bean.CourseRight;
import com.jalmeria.study.a25175Bean.LocalPracticeBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseLevelDaoConfig;
    private final DaoConfig courseRightDaoConfig;
    private final DaoConfig localPracticeBeanDaoConfig;

    private final CourseLevelDao courseLevelDao;
    private final CourseRightDao courseRightDao;
    private final LocalPracticeBeanDao localPracticeBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, separate from other sessions made
        // from the same DaoMaster. get returns null, and this line throws, if DaoMaster did not
        // register the class.
        courseLevelDaoConfig = daoConfigMap.get(CourseLevelDao.class).clone();
        courseLevelDaoConfig.initIdentityScope(type);

        courseRightDaoConfig = daoConfigMap.get(CourseRightDao.class).clone();
        courseRightDaoConfig.initIdentityScope(type);

        localPracticeBeanDaoConfig = daoConfigMap.get(LocalPracticeBeanDao.class).clone();
        localPracticeBeanDaoConfig.initIdentityScope(type);

        // Each DAO receives the session so the library can route entity operations back through
        // it.
        courseLevelDao = new CourseLevelDao(courseLevelDaoConfig, this);
        courseRightDao = new CourseRightDao(courseRightDaoConfig, this);
        localPracticeBeanDao = new LocalPracticeBeanDao(localPracticeBeanDaoConfig, this);

        // Maps entity classes to DAOs, which lets session-level insert, load and delete calls
        // accept an entity of any of these three types.
        registerDao(CourseLevel.class, courseLevelDao);
        registerDao(CourseRight.class, courseRightDao);
        registerDao(LocalPracticeBean.class, localPracticeBeanDao);
    }

    public CourseLevelDao getCourseLevelDao() {
        return courseLevelDao;
    }

    public CourseRightDao getCourseRightDao() {
        return courseRightDao;
    }

    public LocalPracticeBeanDao getLocalPracticeBeanDao() {
        return localPracticeBeanDao;
    }

}
