/*
 * A tree of plain holders: course fields at the top, a list of chapters, each chapter with
 * sections, and each section with files, plus a RecodeVoBean pointing at a file by three int ids.
 * Lists are stored as given and returned as the same reference, so changing one through a getter
 * changes the bean. Object fields stay null and int fields 0 until set. No serialVersionUID is
 * declared, so Java computes one from each class's shape, and any field change alters it.
 */
package com.jalmeria.study.a25175Bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course with its chapters, sections and files. It travels in a Bundle, so every
 * nested type is Serializable. recodeVo is the user's last studied file, null when none.
 */
public class CatalogBean implements Serializable {

    /**
     * The declared type List is not Serializable itself; writing this bean succeeds only if the
     * concrete list, such as an ArrayList, and every element are serializable.
     */
    private List<ChapterListBean> chapterList;
    private String collectId;
    private String courseCover;
    /**
     * Kept as text as received; nothing in this class parses it.
     */
    private String courseLevel;
    /**
     * An int, so a reply without this field leaves 0, which cannot be told apart from an actual 0.
     */
    private int courseRead;
    private String courseRight;
    private String courseTitle;
    /**
     * An int flag whose values are not interpreted here; absent means 0.
     */
    private int ifCollected;
    private String introduce;
    private RecodeVoBean recodeVo;

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public int getCourseRead() {
        return courseRead;
    }

    public String getCourseRight() {
        return courseRight;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getIfCollected() {
        return ifCollected;
    }

    public String getIntroduce() {
        return introduce;
    }

    public RecodeVoBean getRecodeVo() {
        return recodeVo;
    }

    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public void setCourseRead(int courseRead) {
        this.courseRead = courseRead;
    }

    public void setCourseRight(String courseRight) {
        this.courseRight = courseRight;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setIfCollected(int ifCollected) {
        this.ifCollected = ifCollected;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setRecodeVo(RecodeVoBean recodeVo) {
        this.recodeVo = recodeVo;
    }

    /**
     * Holds only three int ids, with no name or URL, so showing that file requires a lookup
     * elsewhere.
     */
    public static class RecodeVoBean implements Serializable {

        /**
         * Absent ids default to 0, so a 0 here cannot be told apart from a missing id.
         */
        private int chapterId;
        private int fileId;
        private int sectionId;

        public int getChapterId() {
            return chapterId;
        }

        public int getFileId() {
            return fileId;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }
    }

    /**
     * Serializable must be declared on each nested class as well, because the outer class's list
     * elements are written with it.
     */
    public static class ChapterListBean implements Serializable {

        private int chapterId;
        private String chapterName;
        /**
         * Carries a courseId, a field the top-level CatalogBean does not have.
         */
        private int courseId;
        /**
         * Null until set; its elements must also be serializable for the bean to travel in a
         * Bundle.
         */
        private List<SectionListBean> sectionList;

        public int getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getCourseId() {
            return courseId;
        }

        public List<SectionListBean> getSectionList() {
            return sectionList;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setSectionList(List<SectionListBean> sectionList) {
            this.sectionList = sectionList;
        }

        /**
         * A static nested class, so it needs no outer ChapterListBean instance; its full name is
         * CatalogBean.ChapterListBean.SectionListBean.
         */
        public static class SectionListBean implements Serializable {

            /**
             * Stored and returned as the same list reference; null when unset.
             */
            private List<FileListBean> fileList;
            private int sectionId;
            private String sectionName;

            public List<FileListBean> getFileList() {
                return fileList;
            }

            public int getSectionId() {
                return sectionId;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setFileList(List<FileListBean> fileList) {
                this.fileList = fileList;
            }

            public void setSectionId(int sectionId) {
                this.sectionId = sectionId;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            /**
             * The innermost level of the tree, with no further nesting; it must also be
             * Serializable for the whole course to be written.
             */
            public static class FileListBean implements Serializable {

                private int fileId;
                private String fileName;
                /**
                 * Kept as text as received; no parsing or unit is applied here.
                 */
                private String fileSize;
                private String fileUrl;

                public int getFileId() {
                    return fileId;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getFileSize() {
                    return fileSize;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileId(int fileId) {
                    this.fileId = fileId;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setFileSize(String fileSize) {
                    this.fileSize = fileSize;
                }

                /**
                 * Stored unchanged; this class does not check that it is a well-formed address.
                 */
                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }
            }
        }
    }
}
