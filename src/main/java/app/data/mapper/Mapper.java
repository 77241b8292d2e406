package app.data.mapper;

/**
 * Converts one value of type From into one of type To.
 */
public abstract class Mapper<From, To> {

    public abstract To map(From from);
}
