// The DApp browser's EIP-1193 provider. Each request is posted to the wallet as an envelope
// {token, kind, payload} through aexBridge.postMessage(json); the wallet answers through
// window.aexBridgeReply(json) with {token, result} or {token, error: {code, message}}.
(function () {
  if (window.aexBridgeReply) return;
  var pending = {};
  var next = 0;
  var listeners = {};

  function post(kind, payload) {
    return new Promise(function (resolve, reject) {
      var token = String(++next);
      pending[token] = { resolve: resolve, reject: reject };
      aexBridge.postMessage(JSON.stringify({ token: token, kind: kind, payload: payload }));
    });
  }

  function failure(error) {
    var e = new Error(error.message);
    e.code = error.code;
    return e;
  }

  function wallet(name, object) {
    return post("wallet", { network: "ethereum", name: name, object: object || {} });
  }

  window.aexBridgeReply = function (json) {
    var reply = JSON.parse(json);
    var call = pending[reply.token];
    if (!call) return;
    delete pending[reply.token];
    if (reply.error) call.reject(failure(reply.error));
    else call.resolve(reply.result);
  };

  var provider = {
    chainId: null,
    selectedAddress: null,
    on: function (event, fn) {
      (listeners[event] = listeners[event] || []).push(fn);
      return provider;
    },
    removeListener: function (event, fn) {
      listeners[event] = (listeners[event] || []).filter(function (f) { return f !== fn; });
      return provider;
    },
    emit: function (event) {
      var args = Array.prototype.slice.call(arguments, 1);
      (listeners[event] || []).slice().forEach(function (fn) { fn.apply(null, args); });
      return true;
    },
    request: function (args) {
      var method = args.method;
      var params = args.params || [];
      switch (method) {
        case "eth_requestAccounts":
          return wallet("requestAccounts").then(function (accounts) {
            if (provider.selectedAddress !== accounts[0]) {
              provider.selectedAddress = accounts[0];
              provider.emit("accountsChanged", accounts);
            }
            return accounts;
          });
        case "eth_accounts":
          return Promise.resolve(provider.selectedAddress ? [provider.selectedAddress] : []);
        case "wallet_switchEthereumChain":
        case "wallet_addEthereumChain":
          return wallet(method === "wallet_switchEthereumChain" ? "switchEthereumChain" : "addEthereumChain", params[0])
            .then(function (result) {
              provider.chainId = "0x" + Number(result.ethereum.chainId).toString(16);
              return null;
            });
        case "personal_sign":
          return wallet("signPersonalMessage", { data: params[0] });
        case "eth_sendTransaction":
          return wallet("signTransaction", params[0]);
        case "eth_signTypedData_v4":
          return wallet("signTypedMessage", {
            raw: typeof params[1] === "string" ? params[1] : JSON.stringify(params[1])
          });
        default:
          // Anything else is a read, answered by the chain's RPC as a JSON-RPC response.
          return post("read", { method: method, params: params }).then(function (response) {
            if (response.error) throw failure(response.error);
            return response.result;
          });
      }
    }
  };
  window.ethereum = provider;
})();
