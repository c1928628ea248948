// Stand-in for an outside library class under the obfuscated name the project uses: ResourceTranscoder
package app.transcode;

public interface DrawableConverter {
    app.resource.ResourceHandle transform(app.resource.ResourceHandle resource, app.decode.DecodeOptions options);
}
