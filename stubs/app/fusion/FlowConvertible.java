// Stand-in for RxJava 2's FuseToFlowable: a source that turns itself into a flow directly.
package app.fusion;

import app.streams.FlowStream;

public interface FlowConvertible<T> {
    FlowStream<T> toFlow();
}
