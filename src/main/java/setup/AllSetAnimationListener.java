package setup;

public class AllSetAnimationListener {
}
