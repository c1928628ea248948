package sets;

public class EmptyIdSet {
}
