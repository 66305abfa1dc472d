package common.rx.scheduler;

public final class IoScheduler extends base.util.rx.IoScheduler {
}
