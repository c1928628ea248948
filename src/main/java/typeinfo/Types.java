package typeinfo;

public class Types {
}
