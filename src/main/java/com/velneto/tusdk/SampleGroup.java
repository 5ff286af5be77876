package com.velneto.tusdk;

/**
 * 示例分组
 */
public class SampleGroup {

    /** 示例类型 */
    public enum GroupType {
        /** 组件套件 */
        SuiteSample
    }
}
