package yi.anno;

/**
 * Event 标记接口
 */
public interface IEvent {}
