/*
 * Holds one job detail record as plain data. The top-level bean groups a collect record, a company
 * and a post, plus two int values, and each nested static class keeps its own fields behind
 * getter/setter pairs. No method here validates, converts or links the parts. The company in
 * company and the post in post are not tied together by any code here, so a caller that needs them
 * to match must compare their ids itself. Until a setter runs, object fields read null and int
 * fields read 0.
 */
package com.jalmeria.study.a25175Bean;

//职位详情
public class JobDetailBean {

    /**
     * Null until setCollect is called, so a chain like getCollect().getCollectionId() needs a null
     * check first.
     */
    private CollectBean collect;
    /**
     * A plain int, so it reads 0 both when it was never set and when it was set to 0. No code here
     * gives its values a meaning or checks a range.
     */
    private int collectStatus;
    private CompanyBean company;
    /**
     * Follows the same int rule as collectStatus: 0 is both the default and a possible value, and
     * nothing here restricts it.
     */
    private int ifapply;
    /**
     * Null until setPost runs. PostBean keys its company by a String companyId while CompanyBean
     * uses an int, so linking the two needs a conversion; Integer.parseInt, for example, throws
     * NumberFormatException on non-numeric text.
     */
    private PostBean post;

    public CollectBean getCollect() {
        return collect;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public int getIfapply() {
        return ifapply;
    }

    public PostBean getPost() {
        return post;
    }

    /**
     * Stores the given reference as is, without a copy, so later changes to the passed CollectBean
     * show through getCollect.
     */
    public void setCollect(CollectBean collect) {
        this.collect = collect;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setIfapply(int ifapply) {
        this.ifapply = ifapply;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    /**
     * Static nested, so it can be created without a JobDetailBean. Its Object-typed fields accept
     * any value and their getters return whatever was stored, so callers must check the runtime
     * type before casting.
     */
    public static class CollectBean {

        private String collectionContent;
        private int collectionId;
        private String collectionType;
        private Object createBy;
        /**
         * Kept as raw text, with no parsing or format check, so any date arithmetic must parse it
         * first.
         */
        private String createTime;
        /**
         * Holds an instance of the empty ParamsBean below, which carries no data, so the only
         * thing it can tell is null versus non-null.
         */
        private ParamsBean params;
        private Object remark;
        private Object searchValue;
        /**
         * An int id that defaults to 0, so a 0 may mean either unset or an id of 0; the code does
         * not tell the two apart.
         */
        private int targetId;
        private Object updateBy;
        private Object updateTime;
        private int userId;

        public String getCollectionContent() {
            return collectionContent;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public String getCollectionType() {
            return collectionType;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ParamsBean getParams() {
            return params;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public int getTargetId() {
            return targetId;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setCollectionContent(String collectionContent) {
            this.collectionContent = collectionContent;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public void setCollectionType(String collectionType) {
            this.collectionType = collectionType;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Has no members. Each bean that needs a ParamsBean declares its own empty one, and these
         * are distinct types that cannot be assigned to one another.
         */
        public static class ParamsBean {
        }
    }

    /**
     * Text fields such as name, address and scale are stored unparsed. linkMan, linkPhone,
     * postCount and postName are typed Object, so their getters may return any type or null.
     */
    public static class CompanyBean {

        private String address;
        private String avator;
        /**
         * An int here, while PostBean.companyId is a String, so convert one side before comparing
         * the two.
         */
        private int companyId;
        /**
         * Defaults to 0. PostBean has its own hotStatus, and no code keeps the two in step.
         */
        private int hotStatus;
        private String introduce;
        private Object linkMan;
        private Object linkPhone;
        private String name;
        /**
         * Typed Object rather than int, so a count stored here must be cast or converted before
         * any arithmetic.
         */
        private Object postCount;
        private Object postName;
        private String property;
        private String scale;
        private String sort;

        public String getAddress() {
            return address;
        }

        public String getAvator() {
            return avator;
        }

        public int getCompanyId() {
            return companyId;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public String getIntroduce() {
            return introduce;
        }

        public Object getLinkMan() {
            return linkMan;
        }

        public Object getLinkPhone() {
            return linkPhone;
        }

        public String getName() {
            return name;
        }

        public Object getPostCount() {
            return postCount;
        }

        public Object getPostName() {
            return postName;
        }

        public String getProperty() {
            return property;
        }

        public String getScale() {
            return scale;
        }

        public String getSort() {
            return sort;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setLinkMan(Object linkMan) {
            this.linkMan = linkMan;
        }

        public void setLinkPhone(Object linkPhone) {
            this.linkPhone = linkPhone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPostCount(Object postCount) {
            this.postCount = postCount;
        }

        public void setPostName(Object postName) {
            this.postName = postName;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    /**
     * Holds mostly Strings: postId, companyId, salary and workYears are text. Numeric sorting or
     * comparison needs parsing first, because a string compare puts "10" before "9".
     */
    public static class PostBean {

        private String address;
        private String companyId;
        /**
         * Typed Object, unlike CompanyBean.name which is a String, so check its type before using
         * it as text.
         */
        private Object companyName;
        private String eduRquest;
        private int hotStatus;
        private String postId;
        private String postIntroduce;
        private String postName;
        private String salary;
        private String workYears;

        public String getAddress() {
            return address;
        }

        public String getCompanyId() {
            return companyId;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public String getEduRquest() {
            return eduRquest;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostIntroduce() {
            return postIntroduce;
        }

        public String getPostName() {
            return postName;
        }

        public String getSalary() {
            return salary;
        }

        public String getWorkYears() {
            return workYears;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Takes the id as a String, so an int from CompanyBean.getCompanyId must be turned into
         * text first; for example, String.valueOf(12) gives "12".
         */
        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public void setEduRquest(String eduRquest) {
            this.eduRquest = eduRquest;
        }

        public void setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setPostIntroduce(String postIntroduce) {
            this.postIntroduce = postIntroduce;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public void setWorkYears(String workYears) {
            this.workYears = workYears;
        }
    }
}
