// Stand-in for the Mobile Ads mediation adapter interface: the lifecycle every adapter follows.
package unnamed;

public interface MediationAdapter2 {
    void destroy();

    void pause();

    void resume();
}
