package br.com.norrorex.makaduevento.sbccv.services.EarthCache;

import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is a very thin layer on top of the Jackson 2 library to facilitate
 * the creation of JsonParsers from POJOs
 */
public class JsonParserUtils<T> {
    /**
     * Used only by deserialize; the list methods ignore it and rely on the TypeReference passed in.
     */
    private Class<T> clazz;

    /**
     * To instantiate a JsonParser we will need to provide a POJO, in order
     * for us to determine the correct type, we store it as a Class<T> attribute.
     * However, Java is unable to determine the correct type for generic classes in a
     * straightforward way. To solve this issue we just need to pass
     * the class of type T.
     */
    public JsonParserUtils(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Serialize the provided Object into a Json string
     *
     * @param obj object to be transformed
     */
    public String serialize(T obj) {
        return serialize(obj, null);
    }

    /**
     * Here is where the serializing actually happens, it should have the
     * same behavior as serialize, it is just used to support the joda specific
     * method below
     *
     * @param obj         object to be transformed
     * @param objectMapper custom object mapper for specific cases
     */
    private String serialize(T obj, ObjectMapper objectMapper) {
        // Without a mapper, a fresh default one is built per call, so no modules or settings carry
        // over between calls.
        if (objectMapper == null) objectMapper = new ObjectMapper();
        // Returned as is when writing fails; the error is only logged.
        String json = "";
        try {
            json = objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            EarthLog.printLogE(e.getLocalizedMessage());
        }
        return json;
    }


    /**
     * When we have to deal with Json strings that hava joda formatted fields we need to
     * make use of a different theury with Jackson 2.
     *
     * @param obj object to be transformed
     */
    public String serializeJoda(T obj) {
        ObjectMapper objectMapper = new ObjectMapper();
        // The plain mapper has no handlers for Joda-Time types; registering JodaModule adds them
        // for this call only.
        objectMapper.registerModule(new JodaModule());
        return serialize(obj, objectMapper);
    }


    /**
     * Deserialize the provided Json String into the type described by the populated attribute
     * type
     *
     * @param json json string to be deserialized
     */
    public T deserialize(String json) {
        return deserialize(json, null);
    }

    /**
     * Here is where the deserializing actually happens, it should have the
     * same behavior as deserialize, it is just used to support the joda specific
     * method below
     *
     * @param json        json string to be deserialized
     * @param objectMapper custom object mapper for specific cases
     */
    private T deserialize(String json, ObjectMapper objectMapper) {
        if (objectMapper == null) objectMapper = new ObjectMapper();
        // Stays null when reading fails; unlike the other methods, the error is not sent to
        // EarthLog.
        T obj = null;
        try {
            obj = objectMapper.readValue(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * When we have to deal with Json strings that hava joda formatted fields we need to
     * make use of a different theury with Jackson 2.
     *
     * @param json json string to be deserialized
     */
    public T deserializeJoda(String json) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JodaModule());
        return deserialize(json, objectMapper);
    }

    /**
     * This method accepts as an input a list of objects of the same type provided when
     * instantiating the parser class.
     *
     * @param jsonList array with all the objects to be transformed
     */
    public String serializeList(ArrayList<T> jsonList) {
        // Plain mapper with no JodaModule, so Joda-Time fields in list elements get no special
        // handling.
        ObjectMapper objectMapper = new ObjectMapper();
        String json = "";
        try {
            json = objectMapper.writeValueAsString(jsonList);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            EarthLog.printLogE(e.getLocalizedMessage());
        }
        return json;
    }


    /**
     * This method will de-serialize the provided string into an array of T objects, it requires
     * that a TypeReference<T> object is provided since Java is unable to identify the
     * type if it is received as a final parameter of a function that have the ability
     * to work with multiple types, thanks to generics.
     *
     * @param jsonArray array string to be transformed
     */
    public ArrayList<T> deserializeList(String jsonArray, TypeReference typeReference) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Null means reading failed; an empty JSON array gives an empty list instead.
        ArrayList<T> listJSON = null;
        try {
            // Unchecked cast: typeReference must produce an ArrayList of T, such as new
            // TypeReference<ArrayList<Foo>>(){}. An array type fails here, and a wrong element
            // type fails later at use.
            listJSON = (ArrayList<T>) objectMapper.readValue(jsonArray, typeReference);
        } catch (IOException e) {
            e.printStackTrace();
            EarthLog.printLogE(e.getLocalizedMessage());
        }
        return listJSON;
    }
}
