package galnolix.obf;

public final class UnusedHolder {
}
