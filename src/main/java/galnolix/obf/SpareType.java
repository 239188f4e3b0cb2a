package galnolix.obf;

public final class SpareType {
}
