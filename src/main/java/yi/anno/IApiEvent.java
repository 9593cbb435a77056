package yi.anno;

/**
 * Api请求事件的Event
 */
public interface IApiEvent extends IEvent {

}
