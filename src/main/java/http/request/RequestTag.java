package http.request;

public interface RequestTag extends net.request.RequestTag {
}
