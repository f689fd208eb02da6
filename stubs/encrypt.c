/*
 * Stand-in for the app's native libencrypt, which is not in the repository.
 * encode(url, data) gives a 16-byte key from EncryptUtils.generateKey() followed by
 * data[i] ^ key[i % 16]; url is the address the data goes to and is not mixed in.
 * decode reads the key back and reverses it; input shorter than the key gives null.
 */
#include <jni.h>

#define KEY_LENGTH 16

static jbyteArray xor_with_key(JNIEnv *env, jbyteArray data, jsize from, const jbyte *key, jsize offset)
{
    jsize length = (*env)->GetArrayLength(env, data) - from;
    jbyteArray result = (*env)->NewByteArray(env, offset + length);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, result, NULL);
    for (jsize i = 0; i < length; i++) {
        out[offset + i] = in[from + i] ^ key[i % KEY_LENGTH];
    }
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, result, out, 0);
    return result;
}

JNIEXPORT jbyteArray JNICALL
Java_com_welvolia_apps_quanmaomao_library_toolkits_EncryptUtils_encode(JNIEnv *env, jclass cls, jstring url, jbyteArray data)
{
    jmethodID generate = (*env)->GetStaticMethodID(env, cls, "generateKey", "()[B");
    jbyteArray keyArray = (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, generate);
    jbyte key[KEY_LENGTH];
    (*env)->GetByteArrayRegion(env, keyArray, 0, KEY_LENGTH, key);
    jbyteArray result = xor_with_key(env, data, 0, key, KEY_LENGTH);
    (*env)->SetByteArrayRegion(env, result, 0, KEY_LENGTH, key);
    return result;
}

JNIEXPORT jbyteArray JNICALL
Java_com_welvolia_apps_quanmaomao_library_toolkits_EncryptUtils_decode(JNIEnv *env, jclass cls, jbyteArray data)
{
    if ((*env)->GetArrayLength(env, data) < KEY_LENGTH) {
        return NULL;
    }
    jbyte key[KEY_LENGTH];
    (*env)->GetByteArrayRegion(env, data, 0, KEY_LENGTH, key);
    return xor_with_key(env, data, KEY_LENGTH, key, 0);
}
