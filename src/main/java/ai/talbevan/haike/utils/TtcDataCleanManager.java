package ai.talbevan.haike.utils;

/**
 * 缓存大小计算（旧版“我的”页使用）：the older "my" page names DataCleanManager by this name.
 */
public class TtcDataCleanManager extends DataCleanManager {
}
